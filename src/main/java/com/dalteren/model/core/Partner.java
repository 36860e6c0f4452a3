/*
 * Maps rows of the Cassandra table "partner": name, carrier flag, collections of curef ids, HNI
 * codes and categories, a deletion flag and creation and update instants.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

import java.time.Instant;
import java.util.List;
import java.util.Set;

@Table(name="partner")
public class Partner {
	@PartitionKey
	public String id = null;
	public String name = null;
	public Boolean carrier = false;
	/**
	 * The collections start as null, not empty, so callers must check for null before iterating.
	 */
	public Set<String> curefs = null;
	public Set<Integer> hni_codes = null;
	public List<String> categories = null;
	public Boolean deleted = false;
	public Instant created_at = null;
	public Instant updated_at = null;


	/**
	 * hni_codes is printed under the label "hnis".
	 */
	public String toString() {
		return "Partner{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", carrier=" + carrier +
				", curefs=" + curefs +
				", hnis=" + hni_codes +
				", categories=" + categories +
				", deleted=" + deleted +
				", created_at=" + created_at +
				", updated_at=" + updated_at +
				'}';
	}
}
