/*
 * Pairs a urls string with an isSelete flag that defaults to false.
 */
package com.evsavia.nclr.fragment.find.needs.instructions

import java.io.Serializable

data class PicSeleteBean(var isSelete:Boolean=false,var urls: String): Serializable
