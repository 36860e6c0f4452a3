/*
 * Plain data holder for one conversation member, with public id, name and joined fields.
 */
package com.dalteren.model.kidswatch.messaging;

public class Participant {

    public String id;
    public String name;
    public Long joined;

    public Participant() {
    }

    public Participant(String id, String name, Long joined) {
        this.id = id;
        this.name = name;
        this.joined = joined;
    }
}
