/*
 * Holds string constants naming Android application packages and the activity classes used to
 * launch them, with no methods or state. Each ACTIVITY_ constant pairs by name suffix with a
 * PACKAGE_ constant, and a pair is what a start call needs: AutoAllInOneTestCase passes the same
 * two strings as PACKAGE_ACCOUNT and ACTIVITY_ACCOUNT, as literals, to ShellUtil.startApp, and the
 * package alone to ShellUtil.exitApp.
 */
package com.meizu.test.util;

/**
 * Every field is a static final String set from a literal, so javac copies its value into each
 * class that reads it; after changing a value here, callers must be recompiled to see it.
 */
public class AppInfo {
	/**
	 * Package names of the device's own apps; each is the application id a shell start or stop
	 * command targets, so it must match the installed package exactly, letter case included.
	 */
	public static final String PACKAGE_SETTINGS = "com.android.settings";
	public static final String PACKAGE_MMS = "com.android.mms";
	public static final String PACKAGE_DIALER = "com.android.dialer";
	public static final String PACKAGE_CALENDAR = "com.android.calendar";
	public static final String PACKAGE_FILEMANAGER = "com.meizu.filemanager";
	public static final String PACKAGE_NOTEPAPER = "com.meizu.notepaper";
	public static final String PACKAGE_READER = "com.meizu.media.reader";
	public static final String PACKAGE_CALCULATOR = "com.meizu.flyme.calculator";
	public static final String PACKAGE_SEACH = "com.meizu.net.search";
	public static final String PACKAGE_WEATHER = "com.meizu.flyme.weather";
	public static final String PACKAGE_ALARMCLOCK = "com.android.alarmclock";
	public static final String PACKAGE_LIFE = "com.meizu.media.life";
	/**
	 * No ACTIVITY_ constant shares this suffix, so it serves only where a package name alone is
	 * enough, as with ShellUtil.exitApp.
	 */
	public static final String PACKAGE_LIFE_SERVICE = "com.meizu.mzo2oservice";
	public static final String PACKAGE_PAINTER = "com.meizu.media.painter";
	public static final String PACKAGE_ACCOUNT = "com.meizu.account";
	public static final String PACKAGE_MSTORE = "com.meizu.mstore";
	/**
	 * Like PACKAGE_LIFE_SERVICE, this package has no activity constant to launch with.
	 */
	public static final String PACKAGE_GAME_SERVICE = "com.meizu.gamecenter.service";
	public static final String PACKAGE_GAMECENTER = "com.meizu.flyme.gamecenter";
	public static final String PACKAGE_FIND = "com.meizu.flyme.find";
	public static final String PACKAGE_CUSTOMIZECENTER = "com.meizu.customizecenter";
	public static final String PACKAGE_BACKUP = "com.meizu.backup";

	/**
	 * Packages of further apps, in the same form, paired by suffix with the second block of
	 * ACTIVITY_ constants.
	 */
	public static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";
	public static final String PACKAGE_AMAP = "com.autonavi.minimap";
	public static final String PACKAGE_DIANPING = "com.dianping.v1";
	public static final String PACKAGE_JD = "com.jingdong.app.mall";
	public static final String PACKAGE_NEWSREADER = "com.netease.newsreader.activity";
	public static final String PACKAGE_QUNAR = "com.Qunar";
	public static final String PACKAGE_SOGOUINPUT = "com.sogou.map.android.maps";
	public static final String PACKAGE_WEIBO = "com.sina.weibo";
	public static final String PACKAGE_MUSIC = "com.meizu.media.music";
	public static final String PACKAGE_VIDEO = "com.meizu.media.video";
	public static final String PACKAGE_SOUNDRECORDER = "com.android.soundrecorder";
	public static final String PACKAGE_GALLERY = "com.meizu.media.gallery";
	public static final String PACKAGE_CAMERA = "com.meizu.media.camera";
	public static final String PACKAGE_EMAIL = "com.android.email";
	public static final String PACKAGE_BROWSER = "com.android.browser";
	public static final String PACKAGE_SAFE = "com.meizu.safe";

	/**
	 * Values are fully qualified class names, not names relative to the package; a start call
	 * passes package and class separately, so the class prefix need not equal the package.
	 */
	public static final String ACTIVITY_SETTINGS = "com.android.settings.Settings";
	public static final String ACTIVITY_MMS = "com.android.mms.ui.ConversationList";
	public static final String ACTIVITY_DIALER = "com.android.dialer.DialtactsActivity";
	/**
	 * For example this class sits under a different prefix than PACKAGE_CALENDAR, so deriving one
	 * string from the other would give a wrong component.
	 */
	public static final String ACTIVITY_CALENDAR = "com.meizu.flyme.calendar.AllInOneActivity";
	public static final String ACTIVITY_FILEMANAGER = "com.meizu.flyme.filemanager.activity.HomeActivity";
	public static final String ACTIVITY_NOTEPAPER = "com.meizu.flyme.notepaper.app.NotePaperActivity";
	public static final String ACTIVITY_READER = "com.meizu.media.reader.ReaderMainActivity";
	public static final String ACTIVITY_CALCULATOR = "com.meizu.flyme.calculator.Calculator";
	public static final String ACTIVITY_WEATHER = "com.meizu.flyme.weather.WeatherMainActivity";
	public static final String ACTIVITY_SEARCH = "com.meizu.net.search.ui.module.activities.TransparentActivity";
	public static final String ACTIVITY_ALARMCLOCK = "com.meizu.flyme.alarmclock.DeskClock";
	public static final String ACTIVITY_LIFE = "com.meizu.media.life.ui.activity.HomeActivity";
	public static final String ACTIVITY_PAINTER = "com.meizu.media.painter.PainterMainActivity";
	public static final String ACTIVITY_ACCOUNT = "com.meizu.account.AccountCenterActivity";
	public static final String ACTIVITY_MSTORE = "com.meizu.flyme.appcenter.activitys.AppMainActivity";
	public static final String ACTIVITY_GAMECENTER = "com.meizu.flyme.gamecenter.activity.GameMainActivity";
	public static final String ACTIVITY_FIND = "com.meizu.flyme.find.ui.LoginActivity";
	public static final String ACTIVITY_CUSTOMIZECENTER = "com.meizu.customizecenter.CustomizeCenterActivity";

	/**
	 * Launch activities for the apps in the second package block, listed in the same order.
	 */
	public static final String ACTIVITY_ALIPAY = "com.eg.android.AlipayGphone.AlipayLogin";
	public static final String ACTIVITY_AMAP = "com.autonavi.map.activity.SplashActivity";
	public static final String ACTIVITY_DIANPING = "com.dianping.main.guide.SplashScreenActivity";
	public static final String ACTIVITY_JD = "com.jingdong.app.mall.MainActivity";
	public static final String ACTIVITY_NEWSREADER = "com.netease.nr.biz.ad.AdActivity";
	public static final String ACTIVITY_QUNAR = "com.Qunar.NoteActivity";
	public static final String ACTIVITY_SOGOUINPUT = "com.sogou.map.android.maps.MainActivity";
	public static final String ACTIVITY_WEIBO = "com.sina.weibo.SplashActivity";
	public static final String ACTIVITY_MUSIC = "com.meizu.media.music.MusicActivity";
	public static final String ACTIVITY_VIDEO = "com.meizu.media.video.VideoMainActivity";
	public static final String ACTIVITY_SOUNDRECORDER = "com.android.soundrecorder.MzRecorderActivity";
	public static final String ACTIVITY_GALLERY = "com.meizu.media.gallery.GalleryActivity";
	public static final String ACTIVITY_CAMERA = "com.meizu.media.camera.CameraLauncher";
	public static final String ACTIVITY_EMAIL = "com.android.email.activity.EmailActivity";
	public static final String ACTIVITY_BROWSER = "com.android.browser.BrowserActivity";
	public static final String ACTIVITY_SAFE = "com.meizu.safe.SecurityCenterActivity";

	/**
	 * Unlike the others this value starts with a dot, the Android short form read relative to the
	 * package, so it yields a full class name only when combined with PACKAGE_BACKUP.
	 */
	public static final String ACTIVITY_BACKUP = ".ui.MainBackupAct";

}
