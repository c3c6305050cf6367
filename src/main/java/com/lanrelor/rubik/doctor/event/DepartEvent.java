package com.lanrelor.rubik.doctor.event;

/**
 * Posted on the bus when a department is tapped.
 */
public class DepartEvent {
    public long id;
    public String name;

    public DepartEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
