/*
 * Maps rows of the app_2 Cassandra table, one per pair of id and version, so all versions of one
 * id share a partition. The public fields cover manifest and display data, per-locale labels,
 * images, store categories, pricing, platform and device targeting, and timestamps. The
 * constructor sets defaults, and toString prints most fields for logs.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Table(name="app_2")
public class App {

	///////////////////////////////////////////////////////////////
	//		Fields
	///////////////////////////////////////////////////////////////
	@PartitionKey	public String id;
	/**
	 * As the clustering column, version orders the rows of one app id, and reading a single row
	 * needs both id and version.
	 */
	@ClusteringColumn
	public String version;

	public String manifest_url;
	public String type;
	public String name;
	public String display;
	public String short_name;
	public String subtitle;
	public String description;
	/**
	 * locales and icons start null, unlike bgs and screenshots, which the constructor sets to
	 * empty maps. Check locales and icons for null before reading them.
	 */
	public Map<String, AppLabel> locales;
	public Map<String, String> icons;
	public Map<String, String> bgs;
	public Map<String, String> screenshots;
	public String theme;
	public Boolean silent;
	public Boolean hidden;
	public Integer category; //store category
	public List<Integer> category_list; // List of store categories
	public Set<String> imei_test_list;
	// Store part
	public Integer status = AppVersionStatus.NEW.getValue();
	public Developer developer;
	public Map<String, String> dependencies;

	public Set<String> curefs;

	public String package_path;
	public Integer size;
	public Integer packaged_size;
	public String default_locale;

	public Boolean paid;
	public String product_id;
	/**
	 * price is a primitive long that starts at 0 and can never be null. paid is a separate
	 * Boolean, false by default.
	 */
	public long price;
	public String currency;
	public Set<String> supported_platforms;
	public Set<Integer> hnis;
	public Integer priority;
	public Integer recommended_index;
	public Instant created_at;
	public Instant published_at;
	public String google_bundle_id;

	///////////////////////////////////////////////////////////////
	// 		Methods
	///////////////////////////////////////////////////////////////
	public App() {
		// Defaults: booleans are false, and category and priority are 0. bgs, screenshots,
		// category_list and curefs start empty and mutable, and every other reference is null.
		// subtitle and recommended_index are not touched and keep Java's null.
		this.id = null;
		this.display = null;
		this.version = null;
		this.manifest_url = null;
		this.type = null;
		this.name = null;
		this.short_name = null;
		this.description = null;
		this.locales = null;
		this.icons = null;
		this.bgs = new HashMap<>();
		this.screenshots = new HashMap<>();
		this.theme = null;
		this.silent = false;
		this.hidden = false;
		this.category = 0;
		this.priority = 0;
		this.category_list = new ArrayList<>();
		this.status = AppVersionStatus.NEW.getValue();
		this.imei_test_list = null;
		this.curefs = new HashSet<>();
		this.developer = null;
		this.dependencies = null;
		this.package_path = null;
		this.size = null;
		this.packaged_size = null;
		this.default_locale = null;
		this.paid = false;
		this.product_id = null;
		this.price = 0l;
		this.currency = null;
		this.supported_platforms = null;
		this.hnis = null;
		this.created_at = null;
		this.published_at = null;
		this.google_bundle_id = null;
	}

	@Override
	public String toString() {

		// Builds a comma-separated dump for logs. It leaves out screenshots, category_list,
		// curefs, recommended_index, created_at and google_bundle_id, so those fields do not
		// appear when debugging.
		StringBuilder b =  new StringBuilder();

		b.append("App{");
				b.append("id=").append(id);
				b.append(", version=").append(version);
				b.append(", category=").append(category);
				b.append(", priority=").append(priority);
				b.append(", manifest_url=").append(manifest_url);
				b.append(", type=").append(type);
				b.append(", name=").append(name);
				b.append(", display=").append(display);
				b.append(", short_name=").append(short_name);
				b.append(", subtitle=").append(subtitle);
				b.append(", description=").append(description);
				b.append(", locales=").append(locales);
				b.append(", icons=").append(icons);
				b.append(", bgs=").append(bgs);
				b.append(", theme=").append(theme);
				b.append(", silent=").append(silent);
				b.append(", hidden =").append(hidden);
				b.append(", status=").append(status);
				b.append(", developer=").append(developer);
				b.append(", dependencies=").append(dependencies);
				b.append(", package_path=").append(package_path);
				b.append(", size=").append(size);
				b.append(", packaged_size=").append(packaged_size);
				b.append(", default_locale=").append(default_locale);
				b.append(", imei_test_list=").append(imei_test_list);
				b.append(", paid = ").append(paid);
				b.append(", product_id = ").append(product_id);
				b.append(", price = ").append(price);
				b.append(", currency = ").append(currency);
				b.append(", supported_platforms = ").append(supported_platforms);
				b.append(", published_at = ").append(published_at);
				b.append(", hnis=").append(hnis);
			b.append("}");

			return b.toString();
	}
}
