/*
 * Serializable record for one slideshow item; every field is a String.
 */
package com.evsavia.nclr.fragment.home

import java.io.Serializable

data class slideshowLsit(
    var createTime: String,
    var image: String,
    var link: String,
    var linkType: String,
    var location: String,
    var showId: String,
    var updateTime: String
):Serializable
