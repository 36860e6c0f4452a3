/*
 * Plain data holder for one conversation, with public id, created, owner and participant fields.
 */
package com.dalteren.model.kidswatch.messaging;

import java.util.List;

public class Conversation {

    public String id;
    public Long created;
    public String owner;
    public List<Participant> participants;

    public Conversation() {
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up here.
     */
    public Conversation(String id, Long created, String owner, List<Participant> participants) {
        this.id = id;
        this.created = created;
        this.owner = owner;
        this.participants = participants;
    }
}
