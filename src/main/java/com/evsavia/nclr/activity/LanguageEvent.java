/*
 * Empty event type; posting one makes MainActivity restart in a fresh task.
 */
package com.evsavia.nclr.activity;

public class LanguageEvent {
}
