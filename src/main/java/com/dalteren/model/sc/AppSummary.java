/*
 * Maps one app_summary row, keyed only by id as partition key. It gathers account and partner ids,
 * display data, categories, pricing flags, and the version strings and ids of the published and
 * latest versions. The constructor fills defaults, and toString prints a subset for logs.
 */
package com.dalteren.model.sc;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

@Table(name="app_summary")
public class AppSummary {

	/////////////////////////////////////////////////////////////////
	// Fields
	/////////////////////////////////////////////////////////////////

	@PartitionKey public String id;
	public String uid;
	public String pid;

	public String name;
	public String site_url;

	public String display_name;
	public String type;
	public Integer category;
	public List<Integer> category_list;
	/**
	 * Holds an AppVersionStatus code as an integer, NEW by default.
	 */
	public Integer recent_version_status;
	public Boolean silent;
	public Boolean paid;
	public String product_id;

	/**
	 * These version strings pair with published_version_id and latest_version_id below, and the
	 * constructor leaves all four null.
	 */
	public String published_version;
	public String latest_version;
	// Version IDs
	public String latest_version_id;
	public String published_version_id;

	public Instant created_at;
	public Instant updated_at;
	public String google_bundle_id;

	public Boolean kaiads_enabled;
	public Developer developer;

	// Not persisted
	@Transient public String product_version;
	/**
	 * Null after construction and after a mapped read until assigned.
	 */
	@Transient public List<AppVersion> versions;
	@Transient public String application_id;


	/////////////////////////////////////////////////////////////////
	// Methods
	/////////////////////////////////////////////////////////////////
	public AppSummary() {

		// Defaults: category is 0, category_list is an empty mutable list and status is NEW.
		// silent, paid and kaiads_enabled are false, and every other reference is null.
		// product_version is left at Java's null.
		this.id = null;
		this.uid = null;
		this.pid = null;
		this.name = null;
		this.site_url = null;
		this.display_name = null;
		this.type = null;
		this.category = 0;
		this.category_list = new ArrayList<>();
		this.published_version = null;
		this.latest_version = null;
		this.latest_version_id = null;
		this.published_version_id = null;
		this.recent_version_status = AppVersionStatus.NEW.getValue();
		this.silent = false;
		this.paid = false;
		this.product_id = null;
		this.created_at = null;
		this.updated_at = null;
		this.versions = null;
		this.developer = null;
		this.kaiads_enabled = false;
		this.google_bundle_id = null;
		this.application_id = null;
	}

	@Override
	public String toString() {

		// The log dump includes the transient versions list. It leaves out category_list, paid,
		// the two version ids, both timestamps and google_bundle_id.
		StringBuilder b =  new StringBuilder();

		b.append("AppSummary{");
			b.append("id=").append(id);
			b.append("uid=").append(uid);
			b.append("pid=").append(pid);
			b.append(", name=").append(name);
			b.append(", site_url=").append(site_url);
			b.append(", display_name=").append(display_name);
			b.append(", type=").append(type);
			b.append(", category=").append(category);
			b.append(", published_version=").append(published_version);
			b.append(", latest_version=").append(latest_version);
			b.append(", recent_version_status=").append(recent_version_status);
			b.append(", versions=").append(versions);
			b.append(", silent = ").append(silent);
			b.append(", product_id = ").append(product_id);
			b.append(", product_id = ").append(product_id);
			b.append(", developer = ").append(developer);
			b.append(", kaiads_enabled = ").append(kaiads_enabled);
		b.append("}");

		return b.toString();
	}
}
