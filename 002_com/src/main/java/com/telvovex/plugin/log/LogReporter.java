/*
 * Builds log records that describe this device and app and sends them to the server as background
 * request tasks. getInstance creates the one shared reporter from the first request config. The
 * constructor fills the fixed fields: MAC, LAN IP, a channel-app-version file tag and a device
 * description read by reflection. Every logging method funnels into logWithCallback, which copies
 * those fields into a new entity for each call.
 */
package com.telvovex.plugin.log;

import com.telvovex.plugin.api.ApiResponse;
import com.telvovex.plugin.api.callback.ResultCallback;
import com.telvovex.plugin.api.config.RequestConfig;
import com.telvovex.plugin.api.task.RequestTask;
import com.telvovex.plugin.core.RequestEntity;
import com.miralor.client.entity.KSDeviceEntity;
import com.telvovex.plugin.entity.KSLogEntity;
import com.telvovex.plugin.log.task.LogTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日志收集器，用于收集日志信息并提交到服务器
 */
public final class LogReporter {
	/**
     * 日志收集器实例
     */
    private static LogReporter instance = null;

	/**
     * mac地址（设备唯一标识）
     */
    private String mac = "-";

	/**
     * 内网ip
     */
    private String lanip = "-";

	/**
     * 用户ID
     */
    private String uid = "-";

	/**
     * 文件名（日志对应的标识）
     */
    private String tfile = "-";

	/**
     * 当前版本
     */
    private String version = "-";

	/**
     * 日志类型
     */
    private String status = "1";

	/**
     * 操作类型
     */
    private String action = "3.7";

	/**
     * 设备信息描述
     */
    private String message = "-";

	/**
	 * 根据业务码获取对应的事件名称
	 */
	private static Map<String, String> eventNames = new HashMap<String, String>();

    static {
		// Event names keyed by business code, e.g. "83" maps to "crash"; filled once when the
		// class loads.
		eventNames.put("80", "loader_init");
		eventNames.put("81", "loader_loaded");
		eventNames.put("82", "login_download");
		eventNames.put("83", "crash");
		eventNames.put("201", "third_user_info");
	}

	/**
     * 网络请求配置信息（包括设备信息、应用信息等）
     */
    private RequestConfig config;

	/**
     * 构造函数
     *
     * @param requestConfig 网络请求配置信息
     */
    private LogReporter(RequestConfig requestConfig) {
		this.config = requestConfig;
		this.mac = ApiResponse.getMac(this.config.getContext());
		this.lanip = ApiResponse.getLanIp();
		String channelNum = this.config.getAppInfo().getChannelNum();
		this.version = "3.7";
		// With channel number "12" and app ID "1001" the tag becomes "12-1001-3.7".
		this.tfile = channelNum + "-" + this.config.getAppInfo().getAppId() + "-" + this.version;
		KSDeviceEntity device = this.config.getDevice();
		// A device description that cannot be read by reflection leaves the message as "-" instead
		// of failing construction.
		try {
			this.message = describeDevice(device);
		} catch (Exception e) {
			e.printStackTrace();
			this.message = "-";
		}
	}

	/**
	 * 获取日志收集器
     *
     * @param requestConfig 网络请求配置信息
     * @return  {@link LogReporter}
     */
    public synchronized static LogReporter getInstance(RequestConfig requestConfig) {
		// The config only matters on the first call; later calls return the existing reporter and
		// ignore their argument.
		if (instance == null) {
			instance = new LogReporter(requestConfig);
		}
		return instance;
	}

	/**
	 * 格式化设备信息
	 *
	 * @param entity 设备实体类 {@link KSDeviceEntity}
     *
     * @return  格式化后的设备信息
     *
     * @throws Exception
     */
    private static String describeDevice(KSDeviceEntity entity) throws Exception {
		StringBuilder deviceInfo = new StringBuilder();
		Class<? extends KSDeviceEntity> entityClass = entity.getClass();
		// Only private instance fields are described, in the order getDeclaredFields returns,
		// which Java does not guarantee.
		Field[] fields = entityClass.getDeclaredFields();
		for (Field field : fields) {
			int modifiers = field.getModifiers();
			if (Modifier.isPrivate(modifiers) && !Modifier.isStatic(modifiers)) {
				String key = field.getName();
				String getterName = "get" + key.substring(0, 1).toUpperCase(Locale.getDefault()) + key.substring(1);
				// Each field needs a public no-argument getter named get plus the capitalized
				// field name, e.g. field model needs getModel; a missing one throws
				// NoSuchMethodException out of this method.
				Method getter = entityClass.getMethod(getterName);
				String value = String.valueOf(getter.invoke(entity));
				// Fields model = "X" and os = "8" give "model=X###os=8###", and the trailing
				// separator is removed below.
				deviceInfo.append(key).append("=").append(value).append("###");
			}
		}
		//删掉最后面的###
		if (deviceInfo.length() > 0) {
			int delIndex = deviceInfo.length() - "###".length();
			deviceInfo.delete(delIndex, deviceInfo.length());
		}
		return deviceInfo.toString();
	}

	/**
	 * 提交日志（不附加message且使用默认回调）
     *
     * @param bcode 事务管理码
     */
    public final void log(String bcode) {
		this.logWithCallback(bcode, null, null);
	}

	/**
	 * 提交日志（附加message,使用默认回调）
     *
     * @param bcode 事务管理码
     * @param message 额外的信息
     */
    public final void logWithMessage(String bcode, String message) {
		this.logWithCallback(bcode, message, null);
	}

	/**
	 * 提交日志(可使用指定的回调接口)
     *
     * @param bcode 事务管理号
     * @param msg 额外的信息
     * @param callback 执行结果回调 {@link ResultCallback}
     */
    public final void logWithCallback(String bcode, String msg, ResultCallback<KSLogEntity> callback) {
		KSLogEntity log = new KSLogEntity();
		log.setModule("SDK-CLIENT");
		log.setLanip(lanip);
		log.setMac(mac);
		log.setUid(uid);
		log.setTfile(tfile);
		log.setVersion(version);
		log.setStatus(status);
		log.setAction(action);
		log.setMessage(message);
		// Overrides the earlier setUid, so every record carries uid "-".
		log.setUid("-");
		log.setBcode(bcode);
		if (msg != null) {
			// The extra text follows the device description, e.g. "model=X###os=8###boot".
			log.setMessage(log.getMessage() + "###" + msg);
		}

		if (callback == null) {
			// Without a caller callback, a ReportCallback bound to this reporter receives the
			// result.
			callback = new ReportCallback(this);
		}

		LogTask logTask = new LogTask(this.config);

		logTask.setCallback(callback);
		RequestEntity<KSLogEntity> entity = new RequestEntity<KSLogEntity>();
		entity.setData(log);

		// Submits the task with the thread pool shared by all request tasks.
		logTask.executeOnExecutor(RequestTask.getExecutor(), entity);
	}
}
