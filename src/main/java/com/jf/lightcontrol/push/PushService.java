/*
 * Empty JCommonService subclass; all behavior comes from its JPush parent.
 */
package com.jf.lightcontrol.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
