/*
 * Drives the device's account app through UI steps for tests that subclass this case. setUp
 * registers a uiautomator watcher that taps permission and version-skip dialogs, pub_login signs a
 * given account in, and pub_logout signs out whatever account is active. pub_login calls
 * pub_logout before and during its flow, so each login starts from the logged-out account center.
 * Both methods rely on fixed sleeps and timed existence checks, and fail the test through
 * assertTrue when the avatar view does not appear or vanish as expected.
 */
package com.meizu.test.common;

import android.os.RemoteException;

import com.android.uiautomator.core.UiDevice;
import com.android.uiautomator.core.UiWatcher;
import com.meizu.automation.AutoBaseTestCase;
import com.meizu.automation.By;
import com.meizu.automation.constants.AutoException;
import com.meizu.automation.service.Element;
import com.meizu.test.util.ShellUtil;

public class AutoAllInOneTestCase extends AutoBaseTestCase {

    @Override    
    protected void setUp() throws Exception {   
          //注册Watcher监听器
    	  pub_Watcher();
    }   

   
    /**
     * 注册Watcher程序，监听触发条件
     */
    private void pub_Watcher(){

        // uiautomator calls checkForCondition when a UI lookup fails to find its target, so these
        // dialogs are dismissed without any test step naming them.
        UiDevice.getInstance().registerWatcher("pubWatcher", new UiWatcher() {
        	
        	// Both elements are created once, when the watcher object is built in setUp, and are
        	// reused on every check.
        	Element allowObj = findElement(By.byText("允许"));
        	Element versionObj = findElement(By.byText("忽略此版本"));
        	
            @Override
            public boolean checkForCondition() {
            	if(allowObj.exists()){
            		try {
						allowObj.click();
					} catch (AutoException e) {
						e.printStackTrace();
					}
            		// True is returned even if the click threw, telling uiautomator a condition
            		// was handled; 允许 is tested first, so with both dialogs shown one call handles
            		// only that one.
            		return true;
            	}else if(versionObj.exists()){
            		try {
						versionObj.click();
					} catch (AutoException e) {
						e.printStackTrace();
					}
            		return true;
            	}
    			return false;
            }

        });

    }

	/**
	 * 全局登录
	 * @param account	登录账号
	 * @param password	登录密码
	 * @throws RemoteException
	 * @throws AutoException
	 */
	public void pub_login(String account,String password) throws AutoException, RemoteException {
		//退出之前登录账户,以免其它用户已登录，操作无法进行

		pub_logout(password);
		//检测未登陆之前是否已存在其它账户,如果存在退出,则进入账户登录页面（因该处无法清除H5,影响登录界面）
		if(isExistById("com.meizu.account:id/unload_avatarImage",4000)){
			click("com.meizu.account:id/unload_avatarImage");
			sleep(2000);
		}

		// Without the account-name field the screen is in a password-only state, so it logs in
		// with the password, backs out of follow-up pages, then logs out again to reach the full
		// form.
		if(!isExistByText("手机号/Flyme 账户名",4000)){
			click("com.meizu.account:id/edtPwd");
			ShellUtil.inputText(password);
			clickByText("登录");
			if(isExistByText("请稍等",2000)){
				pressBack();
			}
			if(isExistByText("立即绑定",4000)){
				pressBack();
			}
			if(isExistByText("请稍等",2000)){
				pressBack();
			}
			if(isExistByText("完成",4000)){
				pressBack();
			}//找回密码完成页面

			pub_logout(password);
			if(isExistById("com.meizu.account:id/unload_avatarImage",4000)){
				click("com.meizu.account:id/unload_avatarImage");
				sleep(2000);
			}
		}
		clickByText("手机号/Flyme 账户名");
		sleep(2000);
		ShellUtil.inputText(account);
		sleep(2000);
		click("com.meizu.account:id/edtPwd");
		ShellUtil.inputText(password);
		sleep(2000);
		clickByText("登录");
		sleep(3000);
		if(isExistByText("请稍等",5000)){
			//判断节操是否在第一次登陆已同步
			pressBack();
			sleep(2000);
		}
		if(isExistByTextContains("该手机已登录",5000)){
			//从提示信息中取出已登录的账户名
			String messageText = getTextById("android:id/message").split("登录")[1].split("@flyme")[0];
			System.out.println(messageText);
			clickByText("确定");
			sleep(2000);
			click("com.meizu.account:id/edtAccount");
			findElementById("com.meizu.account:id/edtAccount").clearTextField();
			sleep(2000);
			ShellUtil.inputText(messageText);
			sleep(2000);
			clickByText("登录");
			sleep(5000);
			if(isExistByText("请稍等",4000)){
				//判断节操是否在第一次登陆已同步
				pressBack();
				sleep(2000);
			}
			if(isExistByText("立即绑定",4000)){
				pressBack();
				sleep(2000);
			}
			if(isExistByText("请稍等",4000)){
				//判断节操是否在第一次登陆已同步
				pressBack();
				sleep(2000);
			}
			if(isExistByText("完成",5000)){
				//找回密码完成页面
				pressBack();
				sleep(2000);
			}
			//登陆成功页面
			assertTrue(isExistById("com.meizu.account:id/avatarImage",10000));

			//退出该账户，再用传入的账户重新登录
			pub_logout(password);
			// Relies on pub_logout having just left the account center logged out.
			click("com.meizu.account:id/unload_avatarImage");//无需判断账户是否存在,因在该处位置,存在一定退出完毕
			sleep(2000);
			clickByText("手机号/Flyme 账户名");
			sleep(2000);
			ShellUtil.inputText(account);
			click("com.meizu.account:id/edtPwd");
			ShellUtil.inputText(password);
			clickByText("登录");
			sleep(4000);
			if(isExistByText("请稍等",2000)){
				pressBack();
			}
		}
		if(isExistByText("立即绑定",4000)){
			pressBack();
		}

		if(isExistByText("请稍等")){
			pressBack();
		}

		if(isExistByText("完成",4000)){
			clickByText("同步数据");
			clickByText("完成");
		}//同步完成页面
		sleep(2000);
		//登陆成功页面
		assertTrue(isExistById("com.meizu.account:id/avatarImage",20000));
	}

	/**
	 * 全局退出账户
	 * @param password	登录密码
	 * @throws RemoteException
	 * @throws AutoException
	 */
	public void pub_logout(String password) throws AutoException, RemoteException {
		// Force-stopping before the start makes the account center open on its first screen,
		// whatever state earlier steps left it in.
		ShellUtil.exitApp("com.meizu.account");
		ShellUtil.startApp("com.meizu.account","com.meizu.account.AccountCenterActivity");
		if(isExistById("com.meizu.account:id/avatarImage",10000)){
			click("com.meizu.account:id/image_setting");
			sleep(5000);
			if(isExistByText("请稍等",3000)){
				//判断节操是否在第一次登陆已同步
				pressBack();
				sleep(2000);
			}
			clickByText("退出账户");
			sleep(2000);
			if(isExistByText("退出前同步数据？",5000)){
				clickByText("退出");
			}sleep(2000);
			//判断退出同步
			UiDevice.getInstance().openNotification();
			sleep(2000);
			if(isExistByTextContains("正在同步",5000)){
				clickByTextContains("正在同步");
				if(isExistByTextContains("停止同步",5000)){
					clickByText("停止");
				}
			}else if(isExistById("com.android.systemui:id/dismiss_btn",5000)){
				click("com.android.systemui:id/dismiss_btn"); //clear all
				pressBack();
				sleep(2000);
			}else{
				pressBack();
				sleep(2000);
			}
			// The password typed here answers the exit confirmation, which is why pub_logout needs
			// it even though it logs no one in.
			ShellUtil.inputText(password);
			sleep(2000);
			clickByText("确定");
			sleep(2000);
			//账户退出成功,头像不再出现
			assertTrue(!isExistById("com.meizu.account:id/avatarImage",4000));

		}else{
			System.out.println("当前无账户登录");
		}

	}
}
