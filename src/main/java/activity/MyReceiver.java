/*
 * Starts MyService on any broadcast this receiver gets. The boot and unlock branches also start it
 * first, so a boot broadcast sends three start requests and an unlock sends two.
 */
package activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 public class MyReceiver extends BroadcastReceiver{
 @Override
 public void onReceive(Context context, Intent intent) {
	  if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
	        //创建一个显示意图，通过上下文对象，启动服务
	        Intent serviceIntent = new Intent(context,MyService.class);
	        context.startService(serviceIntent);
	    }
  //接收到解锁广播
  if(Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
  {
      //创建一个显示意图，通过上下文对象，启动服务
      Intent serviceIntent = new Intent(context,MyService.class);
      context.startService(serviceIntent);
  }
  
  
  if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
  {
      //创建一个显示意图，通过上下文对象，启动服务
      Intent serviceIntent = new Intent(context,MyService.class);
      context.startService(serviceIntent);
  }
  
  // Runs for every action, including the boot and unlock actions already handled above.
  Intent serviceIntent = new Intent(context,MyService.class);//收到任何广播都启动服务
  context.startService(serviceIntent);
 }
}
