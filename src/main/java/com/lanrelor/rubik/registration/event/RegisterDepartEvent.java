package com.lanrelor.rubik.registration.event;

/**
 * Posted on the bus when a department is picked in DepartListFragment.
 */
public class RegisterDepartEvent {
    public final String dept_code;
    public final String dept_name;

    public RegisterDepartEvent(String dept_code, String dept_name) {
        this.dept_code = dept_code;
        this.dept_name = dept_name;
    }
}
