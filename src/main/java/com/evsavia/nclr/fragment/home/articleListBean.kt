/*
 * Promo entry: image, article id, link URL and link type, all strings.
 */
package com.evsavia.nclr.fragment.home

import java.io.Serializable

data class articleListBean(
    var image: String,
    var articleId: String,
    var linkUrl: String,
    var linkType: String,

    ) : Serializable
