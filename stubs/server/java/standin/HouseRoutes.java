/*
 * Part of the backend stand-in: dog houses (jobs C1-C5).
 */
package standin;

class HouseRoutes {

    static void register(StandInServer s) {
    }
}
