/*
 * Pairs a Mydata and a Teamdata value in one Serializable holder.
 */
package com.evsavia.nclr.fragment.me

import java.io.Serializable

data class DateCenter(
    var my_data: Mydata,
    var team_data: Teamdata
) : Serializable
