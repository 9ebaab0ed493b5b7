/*
 * Starts and binds a service and keeps a person id in sync with its remote interface. The builder
 * must be created with a context, then initSc() must be called before builder(), or bindService
 * receives a null connection. personid is stored locally, so a value set before the connection
 * exists is sent when onServiceConnected runs. After that, setPersonid forwards it at once.
 */
package com.util;

import activity.MyService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * 
 * 该类的描述：
 * mScMyservice.builder().setPersonid("0000");
 */
public class ScMyservice {
	public ServiceConnection mServiceConnection;
	AidlMyService mService;
	private Intent i;
	private Context mContext;
	String personid = "";

	public void unService(){
		// This uses the same connection passed to bindService, so it is only valid after builder()
		// has run.
		mContext.unbindService(mServiceConnection);
	}
	public void setPersonid(String str) {
		personid = str;
		// Before connecting, or after a disconnect, only the local copy changes.
		if (mService != null) {
			try {
				mService.setPersonid(str);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class Buidler {
		/**
		 * Each builder wraps one instance, so repeated builder() calls return the same object.
		 */
		ScMyservice scMyservice = new ScMyservice();
		public Buidler(Context mContext){
			scMyservice.mContext = mContext;
		}
		
		public Buidler initSc(){
			scMyservice.mServiceConnection = new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
					// Clearing the reference stops setPersonid from calling the binder until the
					// service reconnects.
					scMyservice.mService = null;
					Log.i("MyService", "onServiceDisconnected.mService:"+scMyservice.mService);
				}
				@Override
				public void onServiceConnected(ComponentName name,
						IBinder service) {
					scMyservice.mService = AidlMyService.Stub.asInterface(service);
					try {
						scMyservice.mService.setPersonid(scMyservice.personid);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					Log.i("MyService", "onServiceConnected.mService:"+scMyservice.mService);
				}
			};
			return this;
		}
		
		/**
		 * 启动并绑定MyService
		 */
		public ScMyservice builder(){
			scMyservice.i = new Intent(scMyservice.mContext,MyService.class);
			scMyservice.mContext.startService(scMyservice.i);
			// The binding is asynchronous, so mService is still null when this returns.
			scMyservice.mContext.bindService(scMyservice.i, scMyservice.mServiceConnection, Context.BIND_AUTO_CREATE);
			return scMyservice;
		}
	}
}
