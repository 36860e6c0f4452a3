package com.dalteren.model.pagination;

public class PaginationResponse {

    /**
     * Next Cursor
     * Optional: no
     */
    public Cursor Next;

    /**
     * Previous Cursor
     * Optional: no
     */
    public Cursor Prev;

    /**
     * Response Data
     * Optional: no
     */
    public byte [] Data;

    /**
     * Data stays null here, even though it is marked not optional.
     */
    public PaginationResponse() {
        this.Next = null;
        this.Prev = null;
    }

    public PaginationResponse(Cursor Next,
                              Cursor Prev,
                              byte [] Data) {
        this.Next = Next;
        this.Prev = Prev;
        this.Data = Data;
    }

}
