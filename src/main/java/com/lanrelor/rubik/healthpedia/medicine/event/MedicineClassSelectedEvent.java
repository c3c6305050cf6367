package com.lanrelor.rubik.healthpedia.medicine.event;

/**
 * Posted on the bus when a row of the medicine class tree is tapped: a class with sub-classes
 * (hasSubClass 1) or a final entry, a medicine.
 */
public class MedicineClassSelectedEvent {
    public long classId;
    public String classCode;
    public String className;
    public int hasSubClass;

    public MedicineClassSelectedEvent(long classId, String classCode, String className, int hasSubClass) {
        this.classId = classId;
        this.classCode = classCode;
        this.className = className;
        this.hasSubClass = hasSubClass;
    }
}
