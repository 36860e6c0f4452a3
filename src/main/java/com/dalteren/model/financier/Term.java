/*
 * Describes one term as plain fields: a textual amount, a comment, deadline, last_update and
 * paid_on as longs, and paid as an int; Terms groups an array of these.
 */
package com.dalteren.model.financier;

public class Term {
    /**
     * Kept as a String, so no numeric rounding or parsing happens here.
     */
    private String amount;
    private String comment;
    private long deadline;
    private long last_update;
    private int paid;
    private long paid_on;

    public Term(){
    }

    public void setAmount(String amount){
        this.amount = amount;
    }

    public void setComment(String comment){
        this.comment = comment;
    }

    public void setDeadline(long deadline){
        this.deadline = deadline;
    }

    public void setLastUpdate(long last_update){
        this.last_update = last_update;
    }

    public void setPaid(int paid){
        this.paid = paid;
    }

    public void setPaidOn(long paid_on){
        this.paid_on = paid_on;
    }


    public String getAmount(){
        return this.amount;
    }

    /**
     * Returns the comment stored by setComment.
     */
    public String GetComment(){
        return this.comment;
    }

    public long getDeadline(){
        return this.deadline;
    }

    public long getLastUpdate(){
        return this.last_update;
    }

    public int getPaid(){
        return this.paid;
    }

    public long getPaidOn(){
        return this.paid_on;
    }
}
