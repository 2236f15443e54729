/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.evsavia.nclr.activity;

public class NullBean {
}
