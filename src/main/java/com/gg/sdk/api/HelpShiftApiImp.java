/*
 * Guards HelpShift calls: init checks only that the HelpShift dependency is present, while login
 * and showFAQs also require an initialized SDK whose app config enables HelpShift. Each failed
 * check is logged, and no caller is told.
 */
package com.gg.sdk.api;

import android.app.Activity;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.third.helpshift.HelpShiftUtil;
import com.gg.sdk.utils.ILogger;

/**
 * helpshift api实现类
 */
public class HelpShiftApiImp implements IHelpShiftApi {
	private ILogger logger;

	public HelpShiftApiImp() {
		// The logger is fetched once at construction and reused by every method.
		logger = GGCoreFactory.getLogger();
	}

	@Override
	public void init(Activity activity, String apiKey, String domain, String appId) {
		if (HelpShiftUtil.hasHelpShift()) {
			HelpShiftUtil.getInstance().init(activity, apiKey, domain, appId);
		} else {
			logger.logE("初始化helpshift失败，缺少helpshift依赖");
		}
	}

	@Override
	public void login(String userId, String userName, String email) {
		if (!(GGCoreFactory.getSessionManager().hasInit()
				&& GGCoreFactory.getSessionManager().getAppConfig().isUseHelpShift())) {
			logger.logE("登录helpshift失败，未初始化sdk");
			return;
		}
		if (HelpShiftUtil.hasHelpShift()) {
			// Email is passed before userName here, the reverse of this method's own parameter
			// order.
			HelpShiftUtil.getInstance().login(userId, email, userName);
		} else {
			logger.logE("登录helpshift失败，缺少helpshift依赖");
		}
	}

	@Override
	public void showFAQs(Activity activity) {
		if (!(GGCoreFactory.getSessionManager().hasInit()
				&& GGCoreFactory.getSessionManager().getAppConfig().isUseHelpShift())) {
			logger.logE("登录helpshift失败，未初始化sdk");
			return;
		}
		if (HelpShiftUtil.hasHelpShift()) {
			HelpShiftUtil.getInstance().showFAQs(activity);
		} else {
			logger.logE("登录helpshift失败，缺少helpshift依赖");
		}
	}
}
