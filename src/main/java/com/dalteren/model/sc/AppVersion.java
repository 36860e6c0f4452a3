/*
 * Holds one app version as a row of the app_version table through the DataStax object mapper, with
 * app_id as partition key and id as clustering column. Nested values use other model types:
 * Developer as a user-defined type, AppLabel per locale key, and the two filter-mode enums, while
 * the lifecycle stage is kept as an AppVersionStatus code. The constructor sets the defaults a new
 * version starts from, and toString renders a single-line summary.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Table(
        name = "app_version"
)
public class AppVersion {
    /**
     * Clustering column under app_id, so the versions of one app are stored together and sorted by
     * id within that partition.
     */
    @ClusteringColumn
    public String id = null;
    public String uid = null;
    public String pid = null;

    @PartitionKey
    public String app_id = null;

    public String version;

    public Integer version_iteration;

    /**
     * Transient, so the mapper skips it and it is null after a load unless code sets it; toString
     * shows it lowercased.
     */
    @Transient
    public String display_name;
    public String name;
    public Integer priority;
    public Integer recommended_index;
    public String short_name;

    /**
     * Integer code of an AppVersionStatus, not the enum itself; read it back with
     * AppVersionStatus.fromValue, which maps an unknown code to ERROR.
     */
    public Integer version_status;

    public String subtitle;
    public String description;
    public Developer developer;
    public String zip_url;
    public String package_url;
    public Integer size;
    public Integer packaged_size;
    public Boolean hidden;

    public String default_locale;
    public Map<String, AppLabel> locales;
    public Map<String, String> icons;
    public Map<String, String> bgs;
    public Map<String, String> screenshots;
    public String theme;
    /**
     * Primitive, so it is never null and defaults to false, unlike the Boolean flags hidden and
     * kaiads_enabled.
     */
    public boolean limit_by_imei;
    public Set<String> imei_test_list;
    public String manifest_url;
    public Set<String> supported_platforms;
    public String minimum_platform;
    public Set<Integer> hnis;
    /**
     * Neither filtering mode is set by the constructor, so both start null;
     * CurefFilterMode.fromValue and HnisFilterMode.fromValue also return null for an unknown code.
     */
    public HnisFilterMode hnis_filtering_mode;
    public CurefFilterMode curef_filtering_mode;
    public Set<String> curef_list;
    public String known_issues;
    public String test_report;
    public String legal_compliance;
    public String reject_note;
    public Instant created_at;
    public Instant updated_at;
    public Instant published_at;
    public Map<String, String> dependencies;
    public Map<String, List<String>> device_features;
    public Boolean kaiads_enabled;
    public String application_id;

    /**
     * Starts the counters version_iteration, priority, size and packaged_size at 0 and the flags
     * at false, so a new version can be unboxed without null checks; most other references start
     * null. id, uid, pid, display_name, recommended_index, hnis, device_features and the two
     * filtering modes are not touched here and stay null.
     */
    public AppVersion() {
        this.app_id = null;
        this.short_name = null;
        this.version = null;
        this.version_iteration = 0;
        // A new version begins at status NEW, stored as its code 0.
        this.version_status = AppVersionStatus.NEW.getValue();
        this.priority = 0;
        this.zip_url = null;
        this.package_url = null;
        this.size = 0;
        this.packaged_size = 0;
        this.subtitle = null;
        this.description = null;
        this.developer = null;
        this.default_locale = null;
        this.locales = null;
        this.icons = null;
        this.bgs = null;
        this.screenshots = null;
        this.theme = null;
        this.dependencies = null;
        this.limit_by_imei = false;
        this.imei_test_list = null;
        this.hidden = false;
        this.manifest_url = null;
        this.supported_platforms = null;
        this.minimum_platform = null;
        this.known_issues = null;
        this.test_report = null;
        this.legal_compliance = null;
        this.reject_note = null;
        this.created_at = null;
        this.updated_at = null;
        this.published_at = null;
        this.kaiads_enabled = false;
        // curef_list alone starts as an empty HashSet, so code can add to it directly, while the
        // other collections start null and need a null check.
        this.curef_list = new HashSet<>();
        this.application_id = null;
        this.name = null;
    }

    /**
     * Builds a one-line summary; fields not appended, such as name, application_id, hnis,
     * screenshots, minimum_platform, updated_at and device_features, do not appear in it.
     */
    public String toString() {
        String displayNameStr = null;
        String manifestUrlStr = null;

        // Lowercases display_name and manifest_url only in the output, leaving the fields
        // unchanged; the null checks keep toLowerCase from throwing, and a missing value prints as
        // null.
        if (this.display_name != null) {
            displayNameStr = this.display_name.toLowerCase();
        }
        if (this.manifest_url != null) {
            manifestUrlStr = this.manifest_url.toLowerCase();
        }
        StringBuilder s = new StringBuilder("AppVersion")
                .append("{")
                .append("id=")
                .append(this.id)
                .append(" uid=")
                .append(this.uid)
                .append(" pid=")
                .append(this.pid)
                .append(", app_id=")
                .append(this.app_id)
                .append(", version=")
                .append(this.version)
                .append(", version_status=")
                .append(this.version_status)
                .append(", version_iteration=")
                .append(this.version_iteration)
                .append(", display_name=")
                .append(displayNameStr)
                .append(", short_name=")
                .append(this.short_name)
                .append(", app_status_changes=")
                .append(", curef_filtering_mode=")
                .append(this.curef_filtering_mode)
                .append(", curef_list=")
                .append(this.curef_list)
                .append(", priority=")
                .append(this.priority)
                .append(", recommended_index=")
                .append(this.recommended_index)
                .append(", subtitle=")
                .append(this.subtitle)
                .append(", description=")
                .append(this.description)
                .append(", developer=")
                .append(this.developer)
                .append(", zip_url=")
                .append(this.zip_url)
                .append(", package_url=")
                .append(this.package_url)
                .append(", size=")
                .append(this.size)
                .append(", packaged_size=")
                .append(this.packaged_size)
                .append(", dependencies=")
                .append(this.dependencies)
                .append(", default_locale=")
                .append(this.default_locale)
                .append(", locales=")
                .append(this.locales)
                .append(", icons=")
                .append(this.icons)
                .append(", bgs=")
                .append(this.bgs)
                .append(", theme=")
                .append(this.theme)
                .append(", limit_by_imei=")
                .append(this.limit_by_imei)
                .append(", imei_test_list=")
                .append(this.imei_test_list)
                .append(", hidden =")
                .append(this.hidden)
                .append(", manifest_url=")
                .append(manifestUrlStr)
                .append(", supported_platforms=")
                .append(this.supported_platforms)
                .append(", kaiads_enabled=")
                .append(this.kaiads_enabled)
                .append(", known_issues=")
                .append(this.known_issues)
                .append(", test_report=")
                .append(this.test_report)
                .append(", legal_compliance=")
                .append(this.legal_compliance)
                .append(", reject_note=")
                .append(this.reject_note)
                .append(", published_at =")
                .append(this.published_at)
                .append(", created_at=")
                .append(this.created_at)
                .append(", hni_filtering_mode=")
                .append(this.hnis_filtering_mode)
                .append('}');
        return s.toString();
    }
}
