/*
 * Serializable wrapper whose list only serializes if NeedsBean does too.
 */
package com.evsavia.nclr.fragment.find.needs

import java.io.Serializable

data class NeedsResBean(var list: ArrayList<NeedsBean>) : Serializable
