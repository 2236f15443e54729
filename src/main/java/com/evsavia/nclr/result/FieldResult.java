package com.evsavia.nclr.result;

import com.evsavia.nclr.activity.login.FieldBean;

import java.util.List;

/**
 * The domain/field tree (api/common/domain/list).
 */
public class FieldResult extends DataResult<List<FieldBean>> {
}
