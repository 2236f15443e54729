package com.evsavia.nclr.im.entity;

/**
 * Posted once per session after the IM login so the global group is joined again.
 */
public class RejoinGroupEvent {
}
