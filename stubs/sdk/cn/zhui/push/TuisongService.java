package cn.zhui.push;

import cn.zhui.client3551567.CheckNewService;

/**
 * Stand-in for the outside push client (socket mode), which can't be had: instead of a push
 * server's socket it gets the notices from the app's server replacement, and shows them the same
 * way as the app's own notice service.
 */
public class TuisongService extends CheckNewService {
}
