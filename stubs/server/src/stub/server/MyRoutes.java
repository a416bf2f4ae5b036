package stub.server;

/** Routes of the stub server for one area of the app. */
class MyRoutes {
	static void register(final StubServer s) {
	}
}
