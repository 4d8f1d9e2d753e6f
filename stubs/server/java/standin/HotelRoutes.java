/*
 * Part of the backend stand-in: pet hotels (jobs D1-D5).
 */
package standin;

class HotelRoutes {

    static void register(StandInServer s) {
    }
}
