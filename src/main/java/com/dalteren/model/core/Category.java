/*
 * Maps a category row keyed by id for the driver's object mapper. Names per locale sit in locales,
 * and created_at and updated_at are Instants. carrier_name is ignored by the mapper because of
 * @Transient, so it is neither read nor written.
 */
package com.dalteren.model.core;

import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;
import com.datastax.driver.mapping.annotations.Transient;

import java.time.Instant;
import java.util.List;
import java.util.Map;

/**
 * 
 * @desc Bean providing information on a Category
 */
@Table(name = "category_2")
public class Category {
  @PartitionKey
  public String id = null;
  public String name = null;
  public Integer code;
  public Integer type;
  public List<Integer> children;
  public String pid;
  public Map<String, String> locales;
  public Instant created_at;
  public Instant updated_at;
  // Carrier name, not persisted
  @Transient
  public String carrier_name;

  public void setId(String id) {
    this.id = id;
  }
}
