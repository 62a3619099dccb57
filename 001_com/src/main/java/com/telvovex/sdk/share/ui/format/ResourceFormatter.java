/*
 * Static helpers that turn raw values such as cents, byte counts, seconds and timestamps into
 * display strings through string resources, plus small null and empty checks on user, upgrade and
 * message entities. No method holds state or depends on another, so each can be called on its own.
 * The Resources argument supplies the unit words and templates, so output follows the app's
 * current locale.
 */
package com.telvovex.sdk.share.ui.format;

import android.content.res.Resources;

import com.telvovex.sdk.R;
import com.telvovex.sdk.SdkHelper;
import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSUserEntity;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 资源格式化。
 */
public class ResourceFormatter {
	private static final String TAG = ResourceFormatter.class.getName();

	public static boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}

	/**
	 * 是否包含用户名和密码
	 */
	public static boolean hasCredentials(KSUserEntity user) {
		return user != null && user.getUserName() != null && user.getPassword() != null;
	}

	/**
	 * 是否包含绑定的手机号
	 */
	public static boolean hasTelephone(KSUserEntity user) {
		// Unlike hasCredentials, the user is dereferenced directly, so the caller must pass a
		// non-null user.
		return user.getTelephone() != null && user.getTelephone().length() != 0;
	}

	public static boolean isType14User(KSUserEntity user) {
		return user.getUserType() == 14;
	}

	public static String formatMoney(Resources resources, long money) {
		return resources.getString(R.string.money_of, SdkHelper.formatCents(money));
	}

	public static String formatCutMoney(Resources resources, long cutMoney) {
		return resources.getString(R.string.cut_money_of, SdkHelper.formatCents(cutMoney));
	}

	public static String formatDiscount(Resources resources, String discount) {
		return resources.getString(R.string.discount_of, discount);
	}

	public static String formatTotalMoney(Resources resources, long money) {
		return resources.getString(R.string.a_total_of, SdkHelper.formatCents(money));
	}

	public static boolean hasText(String text) {
		return text != null && text.length() > 0;
	}

	/**
	 * Keeps the first maxLength-1 characters and appends "...", so the result is maxLength+2 long;
	 * for example "abcdefgh" with 5 gives "abcd...". Null, or text no longer than maxLength, comes
	 * back unchanged, and maxLength must be at least 1 for the substring bounds.
	 */
	public static String ellipsize(String text, int maxLength) {
		if (text != null) {
			if (text.length() > maxLength) {
				return text.substring(0, maxLength - 1) + "...";
			}
		}
		return text;
	}

	public static String formatTimestamp(Timestamp time) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe; time
		// must be non-null.
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return formatter.format(time.getTime());
	}

	public static boolean isForceUpgrade(KSAppForceUpgradeEntity forceUpgrade) {
		return forceUpgrade.getForceUpgrade().equals(KSAppForceUpgradeEntity.TYPE_FORCE_UPGRADE);
	}

	/**
	 * Each threshold uses a strict greater-than, so exactly 1024 prints as 1024 bytes while 1536
	 * prints as 1.50 KB; the int parameter limits input to just under 2 GB.
	 */
	public static String formatSize(int size, Resources resources) {
		final DecimalFormat format = new DecimalFormat("0.00");
		String body;
		if (size > 1024 * 1024 * 1024) {
			body = resources.getString(R.string.gb, format.format(size / (1024.0 * 1024 * 1024)));
		} else if (size > 1024 * 1024) {
			body = resources.getString(R.string.mb, format.format(size / (1024.0 * 1024)));
		} else if (size > 1024) {
			body = resources.getString(R.string.kb, format.format(size / 1024.0));
		} else {
			body = resources.getString(R.string.b, Integer.toString(size));
		}
		return body;
	}

	/**
	 * Duration is in seconds: 90061 gives 1 day, 1 hour, 1 minute, 1 second. Once a larger unit
	 * appears, every smaller unit is printed even when zero, so 3600 gives 1 hour 0 minutes 0
	 * seconds; seconds are always printed.
	 */
	public static String formatDuration(Resources resources, long duration) {
		if (duration <= 0) {
			return "0" + resources.getString(R.string.seconds);
		}
		final long day = duration / (60 * 60 * 24);
		final long hour = (duration % (60 * 60 * 24)) / (60 * 60);
		final long minute = (duration % (60 * 60)) / 60;
		final long second = duration % 60;

		final StringBuilder sb = new StringBuilder();
		sb.append(day > 0 ? day + resources.getString(R.string.days) : "");
		sb.append(hour > 0 || day > 0 ? hour + resources.getString(R.string.hours) : "");
		sb.append(minute > 0 || hour > 0 || day > 0 ? minute + resources.getString(R.string.minutes) : "");
		sb.append(second + resources.getString(R.string.seconds));
		return sb.toString();
	}

	/**
	 * A negative count shows "--" in the rate template; unlike formatSize, the byte case is also
	 * given two decimals.
	 */
	public static String formatDownloadRate(float count, Resources resources) {
		if (count < 0) {
			return resources.getString(R.string.download_rate, "--");
		}
		final int b = 1024;
		final DecimalFormat format = new DecimalFormat("0.00");
		String body;
		if (count > b * b * b) {
			body = resources.getString(R.string.download_rate_gb, format.format((1.0f * count) / (b * b * b)));
		} else if (count > b * b) {
			body = resources.getString(R.string.download_rate_mb, format.format((1.0f * count) / (b * b)));
		} else if (count > b) {
			body = resources.getString(R.string.download_rate_kb, format.format((1.0f * count) / b));
		} else {
			body = resources.getString(R.string.download_rate_b, format.format(1.0f * count));
		}
		return body;
	}

	/**
	 * A businessType of -1 sums the counts of all entries; any other value returns the count of
	 * the first matching entry only, or 0 when none matches.
	 */
	public static int countMessages(List<KSAppMsgUcEntity> list, int businessType) {
		int counter = 0;
		if (list != null && list.size() > 0) {
			for (KSAppMsgUcEntity entity : list) {
				if (businessType == -1) {
					counter = counter + entity.getMsgCount();
				} else {
					if (businessType == entity.getBusinessType()) {
						counter = entity.getMsgCount();
						break;
					}
				}

			}
		}
		return counter;
	}

	/**
	 * Skips null elements and returns the first entry whose business type matches, or null when
	 * the list is null, empty or has no match.
	 */
	public static KSAppMsgUcEntity findByBusinessType(List<KSAppMsgUcEntity> list, int businessType) {
		if (list != null && list.size() > 0) {
			for (KSAppMsgUcEntity entity : list) {
				if (entity != null && entity.getBusinessType() == businessType) {
					return entity;
				}
			}
		}

		return null;
	}
}
