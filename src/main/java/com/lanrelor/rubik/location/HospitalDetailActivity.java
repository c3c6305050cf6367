package com.lanrelor.rubik.location;

/**
 * The demo build's hospital guide: the same guide page.
 */
public class HospitalDetailActivity extends HospitalWebDetailActivity {
}
