/*
 * Read-only detail of one post. Every field, counts such as vacancies included, is kept as text,
 * so callers must parse before doing arithmetic. There are no setters.
 */
package jobs.model;

public class JobDetail {
    private String description;
    private String vacancies;
    private String salary;
    private String qualification;
    private String ageLimit;
    private String link;

    public String getDescription() {
        return description;
    }

    public String getVacancies() {
        return vacancies;
    }

    public String getSalary() {
        return salary;
    }

    public String getQualification() {
        return qualification;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public String getLink() {
        return link;
    }
}
