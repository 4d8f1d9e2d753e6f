/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.belvoro.house.bean;

public class EditTextBean {
}
