/*
 * Names DataResult<MyCenterInfo> as a concrete class that is marked Cloneable.
 */
package com.evsavia.nclr.fragment.me;

import com.evsavia.nclr.result.DataResult;

public class RMyCenterInfo extends DataResult<MyCenterInfo> implements Cloneable {
}
