package com.cn.galvino;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs a fresh backend stand-in on the loopback port that app.url names, for each test. */
public class BackendRule extends ExternalResource {
	public Backend backend;

	@Override
	protected void before() throws Throwable {
		backend = new Backend("stubs/backend/seed.json");
		backend.start(URI.create(System.getProperty("app.url")).getPort());
	}

	@Override
	protected void after() {
		backend.stop();
	}

	/** Runs the main looper until the condition holds, as replies arrive from the backend. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the backend");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
