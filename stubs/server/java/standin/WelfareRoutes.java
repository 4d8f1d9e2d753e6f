/*
 * Part of the backend stand-in: public welfare (jobs G2-G8).
 */
package standin;

class WelfareRoutes {

    static void register(StandInServer s) {
    }
}
