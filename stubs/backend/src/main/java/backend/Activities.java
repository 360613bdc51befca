/*
 * Stand-in for the app's backend, which can't be had here: the calls of activities and challenges (gateway cards, catalogue, join, tracking, leaderboard, privacy) and surveys and quizzes.
 */
package backend;

final class Activities {
    private Activities() {
    }

    static void register(Backend b) {
    }
}
