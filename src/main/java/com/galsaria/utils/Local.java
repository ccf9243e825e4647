package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;
import com.galsaria.meganoid2.Globals;

import java.util.Locale;

public class Local {
	// localised strings
	private static I18NBundle myBundle;
	
	// init str	
	public static final void init(){
		// Must run before get(), which reads myBundle; the locale is the device default at this
		// call.
		myBundle = I18NBundle.createBundle(Gdx.files.internal("locals/text"), Locale.getDefault());
		Globals.debug("Local initialised");
	}

	// get a string by known id
	public static final String get(String string){
		return myBundle.get(string);
	}

	
}
