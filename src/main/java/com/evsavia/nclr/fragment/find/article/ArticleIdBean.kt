/*
 * Pairs an article ID with a demand ID in one Serializable value.
 */
package com.evsavia.nclr.fragment.find.article

import java.io.Serializable

data class ArticleIdBean(var articleId:String, var demandId:String) : Serializable
