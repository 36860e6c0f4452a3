/*
 * Holds a change request between a sending and a receiving account for a kidId, with timestamps
 * and a status string. The status values come from the lowercase text of the Statuses enum. The
 * three-argument constructor starts a request as created, and the status checks compare the string
 * and treat null as false.
 */
package com.dalteren.model.kidswatch;

public class OwnershipChangeRequest {
    public String  id;
    public String  kidId;
    public Long    requestAt;
    public Long    respondedAt;
    public String  accountSending;
    public String  accountReceiving;
    public String  status;

    public enum Statuses {
        CREATED("created"),
        ACCEPTED("accepted"),
        REJECTED("rejected"),
        CANCELED("canceled"),
        COMPLETE("complete");

        private final String status;

        Statuses(String status) {
            this.status = status;
        }

        /**
         * Returns the lowercase text, so ACCEPTED gives "accepted"; this is what the status field
         * stores and what the checks compare.
         */
        @Override
        public String toString() {
            return this.status;
        }
    }

    public OwnershipChangeRequest() {
    }

    /**
     * The id and both timestamps stay null, and status starts as "created".
     */
    public OwnershipChangeRequest(String kidId, String accountSending, String accountReceiving){
        this.kidId = kidId;
        this.accountSending = accountSending;
        this.accountReceiving = accountReceiving;
        this.status = Statuses.CREATED.toString();
    }

    /**
     * The id, timestamps and status come from the caller, while kidId is left null here.
     */
    public OwnershipChangeRequest(String id, Long requestAt, Long respondedAt, String accountSending, String accountReceiving, String status) {
        this.id = id;
        this.requestAt = requestAt;
        this.respondedAt = respondedAt;
        this.accountSending = accountSending;
        this.accountReceiving = accountReceiving;
        this.status = status;
    }

    public Boolean isAccepted() {
        // The match is exact and case-sensitive, so "Accepted" gives false.
        return status!= null ? status.equals(Statuses.ACCEPTED.toString()) : false;
    }

    public Boolean isCreated() {
        return status!= null ? status.equals(Statuses.CREATED.toString()) : false;
    }

    public Boolean isComplete() {
        return status!= null ? status.equals(Statuses.COMPLETE.toString()) : false;
    }

    @Override
    public String toString() {
        return "OwnershipChangeRequest{" +
                "id=" + id +
                ", kidId=" + kidId +
                ", requestAt=" + requestAt +
                ", respondedAt=" + respondedAt +
                ", accountSending=" + accountSending +
                ", accountReceiving=" + accountReceiving +
                ", status=" + status +
                '}';
    }
}
