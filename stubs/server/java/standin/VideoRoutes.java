/*
 * Part of the backend stand-in: short videos (jobs F1-F5).
 */
package standin;

class VideoRoutes {

    static void register(StandInServer s) {
    }
}
