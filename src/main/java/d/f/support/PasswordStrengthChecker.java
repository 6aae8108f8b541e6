package d.f.support;

/**
 * Password rule and strength meter for the new-password screens.
 */
public class PasswordStrengthChecker {

	public enum Strength {
		Weak, Fair, Strong
	}

	/**
	 * At least 8 characters with at least one letter and one digit.
	 */
	public String pattern = "^(?=.*[A-Za-z])(?=.*\\d).{8,}$";

	/**
	 * Weak below the rule; otherwise one point each for lower case, upper case, digits, other
	 * characters and a length of 12 or more: Strong from 4 points, else Fair.
	 */
	public Strength check(String password) {
		if (!password.matches(pattern)) {
			return Strength.Weak;
		}
		int score = 0;
		for (String kind : new String[] {".*[a-z].*", ".*[A-Z].*", ".*\\d.*", ".*[^A-Za-z\\d].*"}) {
			if (password.matches(kind)) {
				score++;
			}
		}
		if (password.length() >= 12) {
			score++;
		}
		return score >= 4 ? Strength.Strong : Strength.Fair;
	}
}
