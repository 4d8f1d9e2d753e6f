/*
 * Part of the backend stand-in: the shop (jobs E1-E7).
 */
package standin;

class ShopRoutes {

    static void register(StandInServer s) {
    }
}
