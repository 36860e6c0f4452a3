package com.dalteren.model.pagination;

import com.dalteren.utils.Uuid;

public class Cursor {

  // identification string
  // Optional: no
  public String ID;

  // previous event before this minimum event id for search
  // Optional: yes
  public String MinID;

  // next event after this maximum event id for search
  // Optional: yes
  public String MaxID;

  // maximum elements to include into pagination results
  // Optional: yes
  public Integer Count;

  // last cursor or not
  public Boolean Last;

  /**
   * The page size given to cursors built by the no-argument constructor.
   */
  private static final Integer DEFAULT_COUNT = 30;

  /**
   * One generator is shared by all cursors, so every default cursor draws its own ID from it.
   */
  private static final Uuid uuid = new Uuid();

  /**
   * Starts a first, open-ended page of 30 items with a fresh ID.
   */
  public Cursor() {
    this.ID = uuid.next();
    this.MinID = null;
    this.MaxID = null;
    this.Count = DEFAULT_COUNT;
    this.Last = false;
  }

  /**
   * Stores the values as given, with no default for Count or Last, so either may end up null.
   */
  public Cursor(String ID,
                String MinID,
                String MaxID,
                Integer Count,
                Boolean Last) {
    this.ID = ID;
    this.MinID = MinID;
    this.MaxID = MaxID;
    this.Count = Count;
    this.Last = Last;
  }

}
