package backend;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Stand-in for the weather service (forecasts by lat/lon), which can't be had: a plain climate
 * estimate instead of a forecast. The mean temperature falls with latitude and swings with the
 * season (opposite in the south), 5 degrees above and below it over the day, warmest at 15:00 solar
 * time. Symbols are the service's icon numbers: 1 sunny, 7 cloudy, 12 showers, 22 snow.
 */
public final class WeatherEndpoint implements BackendServer.Endpoint {

    @Override
    public BackendServer.Reply serve(BackendServer.Request request, BackendServer server) {
        if (!request.path.equals("forecasts") || !request.query.containsKey("lat"))
            return null;
        double lat = Double.parseDouble(request.query.get("lat")), lon = Double.parseDouble(request.query.get("lon"));
        // solar time at the place
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(Math.round(lon * 4));
        StringBuilder json = new StringBuilder("{\"conditions\":[");
        for (int i = 0; i < 12; i++) {
            ZonedDateTime at = now.plusHours(i);
            double temp = mean(lat, at.toLocalDate()) + 5 * Math.cos(2 * Math.PI * (at.getHour() - 15) / 24);
            json.append(i > 0 ? "," : "").append("{\"hour\":").append(at.getHour()).append(",\"temp\":")
                    .append(Math.round(temp)).append(",\"symbol\":\"").append(symbol(temp, temp)).append("\"}");
        }
        json.append("],\"forecasts\":[");
        for (int i = 0; i < 5; i++) {
            double mean = mean(lat, now.toLocalDate().plusDays(i));
            json.append(i > 0 ? "," : "").append("{\"date\":\"").append(now.toLocalDate().plusDays(i))
                    .append("\",\"tempMax\":").append(Math.round(mean + 5)).append(",\"tempMin\":")
                    .append(Math.round(mean - 5)).append(",\"symbol\":\"").append(symbol(mean, mean - 5)).append("\"}");
        }
        return BackendServer.Reply.json(json.append("]}").toString());
    }

    static double mean(double lat, LocalDate day) {
        double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 196) / 365.0);
        return 27 - 0.3 * Math.abs(lat) + lat / 4 * season;
    }

    static String symbol(double mean, double min) {
        return mean >= 18 ? "1" : min < 0 ? "22" : mean >= 8 ? "7" : "12";
    }
}
