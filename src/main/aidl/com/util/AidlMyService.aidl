package com.util;

interface AidlMyService {
	void setPersonid(String personid);
}
