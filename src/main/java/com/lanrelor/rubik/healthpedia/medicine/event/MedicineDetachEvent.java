package com.lanrelor.rubik.healthpedia.medicine.event;

/**
 * Posted on the bus when a level of the medicine class tree is left.
 */
public class MedicineDetachEvent {
}
