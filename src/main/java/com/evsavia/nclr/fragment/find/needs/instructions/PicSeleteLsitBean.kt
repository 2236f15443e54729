/*
 * Holds PicSeleteBean items and strings in two lists with no enforced link.
 */
package com.evsavia.nclr.fragment.find.needs.instructions

import java.io.Serializable

data class PicSeleteLsitBean(var list: List<PicSeleteBean>,var strlist:List<String>) : Serializable
