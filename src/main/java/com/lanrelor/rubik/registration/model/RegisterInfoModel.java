package com.lanrelor.rubik.registration.model;

/**
 * Registration info of the doctor list screen (only its field's type; nothing fills it).
 */
public class RegisterInfoModel {
}
