package jallavan.jallavan.CoreAssets;

/**
 * One high score: the player's name and the score.
 */
public class Record {
	private String name;
	private int score;

	public Record(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}
}
