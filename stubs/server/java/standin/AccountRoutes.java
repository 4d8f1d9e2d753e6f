/*
 * Part of the backend stand-in: the account and user centre (jobs B1-B10).
 */
package standin;

class AccountRoutes {

    static void register(StandInServer s) {
    }
}
