package app.util3

import android.content.Context
import android.os.Message
import app.assistant.AssistantFragment
import app.assistant.BackupTask
import app.assistant.CityPickListener
import app.assistant.RestoreTask
import app.assistant.ServiceDisableTask
import app.assistant.ServiceEnableTask
import app.assistant.ServiceFlagOffTask
import app.assistant.ServiceFlagOnTask
import app.landebex.PrayerTimes2
import app.landebex.ReminderConfig
import app.user.UserSession
import com.draverio.ezanvakti.AyahFinderActivity
import com.draverio.ezanvakti.EzanVaktiApplication
import com.draverio.ezanvakti.HaritaActivity
import com.draverio.ezanvakti.LandebexGosterenActivity
import com.draverio.ezanvakti.LoginActivity
import com.draverio.ezanvakti.PlayerActivity
import com.draverio.ezanvakti.R
import com.draverio.ezanvakti.StringHelper
import com.draverio.ezanvakti.esma.SeldaVoActivity
import com.draverio.ezanvakti.kuran.CepMainActivity
import com.draverio.ezanvakti.kuran.ezber.EzberActivity
import com.draverio.ezanvakti.kuran.radio.RadioFragment
import com.draverio.ezanvakti.multimedia.GreetingsActivity
import com.draverio.ezanvakti.multimedia.HikmetnameActivity
import com.draverio.ezanvakti.multimedia.MultimediaActivity
import time.TimeUtil

abstract class AppUtils {

    companion object {

        /**
         * Komutu işleyerek uygun aksiyonu gerçekleştirir ve sonuç metnini döner.
         * @param command Komut stringi
         * @param fragment AssistantFragment referansı (bağlam için)
         * @param repeatCount Komutun tekrar sayısı; 1'den büyükse ekranlar kısa gecikmeyle açılır
         * ve boş ya da kısa bir metin döner.
         * @return Yapılan eyleme göre metin
         */
        @JvmStatic
        fun handleCommand(command: String, fragment: AssistantFragment, repeatCount: Int): String {
            // This stays as the answer when no prefix or case matches, for example "{/menu/xyz}",
            // or an unknown "{/ayar/..." path on a first request.
            var reply = "Unknown action"

            // Prefixes are tried in this order with startsWith. A command starting with "{/menu"
            // is therefore handled here even if it also contains a time or city placeholder.
            if(command.startsWith("{/menu")){
                // This is matched as a prefix so that query forms such as "?id=", "?p=" and "?j="
                // reach this branch.
                if(command.startsWith("{/menu/kuran")){
                    if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                        // Every menu path posts what = 2, with obj set either to a link from
                        // TimeUtil.makeLink or to a ReminderConfig.
                        val msg = Message().apply {
                            what = 2
                        }

                        // The number is whatever follows the first "id=", with every "}" removed,
                        // so "{/menu/kuran?id=2255}" yields 2255. Text that is not a whole integer
                        // makes Integer.parseInt throw NumberFormatException out of this method.
                        // Because "?id=" is tested before "?p=" and "?j=", a command carrying
                        // several queries uses the id.
                        if(command.contains("?id=")){
                            val ayetid:Int = Integer.parseInt(command.split("id=")[1].replace("}",""))
                            // Ayah ids pack the sura number and the verse number as sura * 1000 +
                            // verse, so integer division gives the sura. For example, 2255 gives
                            // sura 2 with remainder 255, and 59021 gives sura 59 with remainder
                            // 21.
                            val sure_id:Int = ayetid/1000

                            // A remainder of 1 means the first verse, so the reply names the whole
                            // sura. The names array is zero-based while sura numbers start at 1,
                            // so id 36001 (sura 36) reads index 35.
                            if(ayetid - (sure_id*1000) == 1){
                                reply = fragment.resources.getStringArray(R.array.sure_isimleri)[sure_id-1] + " suresi açılıyor"
                            }
                            else if(ayetid == 2255){
                                reply = "Ayetel Kürsi açılıyor."
                            }
                            else if(ayetid == 59021){
                                reply = "Haşr suresi 21. ayet açılıyor"
                            }
                            else if(ayetid == 59020){
                                reply = "Haşr suresi 20. ayet açılıyor"
                            }
                            else if(ayetid == 2285){
                                reply = "Amenerrasulü açılıyor."
                            }
                            else {
                                reply = "Kuran-ı Kerim ekranı açılıyor"
                            }
                            // Setting obj to a link here keeps the ReminderConfig fallback below
                            // from running.
                            msg.obj = TimeUtil.makeLink("ezanvakti://ezanvaktipro.com/kuran/ayet/", ayetid)
                        }
                        else if(command.contains("?p=")){
                            // "{/menu/kuran?p=604}" yields page 604. As in the id case, a
                            // non-numeric value throws NumberFormatException.
                            val sayfa:Int = Integer.parseInt(command.split("p=")[1].replace("}",""))
                            reply = sayfa.toString() + ". Kuran-ı Kerim sayfası açılıyor."
                            msg.obj = TimeUtil.makeLink("ezanvakti://ezanvaktipro.com/kuran/sayfa/", sayfa)
                        }
                        else if(command.contains("?j=")){
                            // "{/menu/kuran?j=30}" yields juz 30.
                            val cuz:Int = Integer.parseInt(command.split("j=")[1].replace("}",""))
                            reply = cuz.toString() + ". cüz açılıyor."
                            msg.obj = TimeUtil.makeLink("ezanvakti://ezanvaktipro.com/kuran/cuz/", cuz)
                        }
                        else{
                            reply = "Kuran-ı Kerim ekranı açılıyor"
                        }
                        val options: ReminderConfig?
                        if(msg.obj==null){
                            options = ReminderConfig()
                            options.firstIndex = 5
                            options.secondIndex = -1
                            options.typeClass = CepMainActivity::class.java

                            msg.obj = options
                        }
                        // The screen opens one second later on a first request and 10 ms later
                        // when repeatCount is above 1. On a repeat the reply is emptied below, so
                        // the method returns an empty text.
                        fragment.messageHandler.sendMessageDelayed(msg, if(repeatCount > 1) 10L else 1000L)

                        if(repeatCount > 1) reply = ""
                    }
                    else{
                        reply = "This release does not contain this feature"
                    }
                }
                else{
                    // Keys are matched exactly, braces included, so a trailing space or a query
                    // suffix falls to else. "{/menu/hesabım}" contains the Turkish dotless ı and
                    // only matches with that character.
                    val options: ReminderConfig? = when(command){
                        "{/menu/ayarlar}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 3 //Ayarlar
                            options.secondIndex = 20
                            reply = "Ayarlar ekranı açılıyor"
                            options
                        }
                        "{/menu/hatirlaticilar}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 22
                            options.secondIndex = 44
                            reply = "Hatırlatıcılar ekranı açılıyor"
                            options
                        }
                        "{/menu/dualar}"-> {
                            val options = ReminderConfig()
                            options.firstIndex = 32 //Dualar
                            options.secondIndex = 48
                            reply = "Dualar ekranı açılıyor"
                            options
                        }
                        "{/menu/esma}"-> {
                            val options = ReminderConfig()
                            options.firstIndex = 26
                            options.typeClass = SeldaVoActivity::class.java
                            options.secondIndex = -1
                            reply = "Esmaül hüsna ekranı açılıyor"
                            options
                        }
                        "{/menu/ajanda}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 50 //Ajanda
                            options.secondIndex = -1
                            reply = "Ajanda ekranı açılıyor"
                            options
                        }
                        "{/menu/kutuphane}" -> {
                            if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                                val options = ReminderConfig()
                                options.firstIndex = 30
                                options.secondIndex = -1

                                reply = "Kütüphane Ekranı açılıyor"
                                options
                            }
                            else{
                                // Returning here skips the shared message post below, so no screen
                                // opens and repeatCount has no effect.
                                return "This release does not contain this feature"
                            }
                        }
                        "{/menu/tesbihat}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 7
                            options.secondIndex = 99
                            reply = "Tesbihat ekranı açılıyor"
                            options
                        }
                        "{/menu/onlinezikirler}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 19
                            options.secondIndex = 34
                            reply = "Onlin zikirler ekranı açılıyor"
                            options
                        }
                        "{/menu/zikirdunyasi}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 18
                            options.secondIndex = 30
                            reply = "Welmenix dünyası ekranı açılıyor"
                            options
                        }
                        "{/menu/zekatmatik}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 29
                            options.secondIndex = -1
                            reply = "Zekatmatik ekranı açılıyor"
                            options
                        }
                        "{/menu/zikirmatik}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 12
                            options.secondIndex = 31
                            reply = "Zikirmatik ekranı açılıyor"
                            options
                        }
                        "{/menu/tebrikkarti}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 31
                            options.secondIndex = -1
                            options.typeClass = GreetingsActivity::class.java
                            reply = "Tebrik kartları ekranı açılıyor"
                            options
                        }
                        "{/menu/ameldefteri}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 15
                            options.secondIndex = 60
                            reply = "Amel defteri ekranı açılıyor"
                            options
                        }
                        "{/menu/pusula}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 1
                            options.secondIndex = 1
                            reply = "Kıble pusulası ekranı açılıyor"
                            options
                        }
                        "{/menu/yakincami}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 2
                            options.secondIndex = 2
                            options.typeClass = HaritaActivity::class.java
                            reply = "Yakın camiler ekranı açılıyor"
                            options
                        }
                        "{/menu/imsakiye}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 10
                            options.secondIndex = 46
                            reply = "İmsakiye ekranı açılıyor"
                            options
                        }
                        "{/menu/vaktinhadisi}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 27
                            options.typeClass = LandebexGosterenActivity::class.java
                            options.secondIndex = -1
                            reply = "Vaktin hadisi ekranı açılıyor"
                            options
                        }
                        "{/menu/kazalar}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 13
                            options.secondIndex = 42
                            reply = "Kazalar ekranı açılıyor"
                            options
                        }
                        "{/menu/hatimpaylasimi}" -> {
                            if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                                val options = ReminderConfig()
                                options.firstIndex = 9
                                options.secondIndex = 9
                                reply = "Hatim paylaşımı ekranı açılıyor"
                                options
                            }
                            else{
                                return "This release does not contain this feature"
                            }
                        }
                        "{/menu/duakardesligi}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 16
                            options.secondIndex = 47
                            reply = "Dua Kardeşliği ekranı açılıyor"
                            options
                        }
                        "{/menu/destek}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 25
                            options.secondIndex = 11
                            reply = "Destek ekranı açılıyor"
                            options
                        }
                        "{/menu/asriserifler}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 8
                            options.secondIndex = 99
                            reply = "Aşırlar ekranı açılıyor"
                            options
                        }
                        "{/menu/dinigunler}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 23
                            options.secondIndex = 43
                            reply = "Dini günler ekranı açılıyor"
                            options
                        }
                        "{/menu/okunanayetibul}" -> {
                            if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                                val options = ReminderConfig()
                                options.firstIndex = 51
                                options.secondIndex = -1
                                options.typeClass = AyahFinderActivity::class.java
                                reply = "Ayet bulma ekranı açılıyor"
                                options
                            }
                            else{
                                return "This release does not contain this feature"
                            }
                        }
                        "{/menu/canliyayin}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 17
                            options.secondIndex = -1
                            options.typeClass = PlayerActivity::class.java
                            reply = "Canlı yayın ekranı açılıyor"
                            options
                        }
                        "{/menu/radyo}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 46
                            options.secondIndex = -1
                            options.typeClass = RadioFragment::class.java
                            reply = "Radyo ekranı açılıyor"
                            options
                        }
                        "{/menu/multimedya}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 14
                            options.secondIndex = -1
                            options.typeClass = MultimediaActivity::class.java
                            reply = "Multimedya ekranı açılıyor"
                            options
                        }
                        "{/menu/hesabım}" -> {
                            // firstIndex is not assigned here, so it keeps the value
                            // ReminderConfig starts with.
                            val options = ReminderConfig()
                            options.secondIndex = 2
                            options.typeClass = LoginActivity::class.java
                            reply = "Hesabım ekranı açılıyor"
                            options
                        }
                        "{/menu/hikmetname}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 52
                            options.typeClass = HikmetnameActivity::class.java
                            options.secondIndex = -1
                            reply = "Hikmetname ekranı açılıyor"
                            options
                        }
                        "{/menu/rentevio}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 55
                            options.secondIndex = 70
                            reply = "Rentevio ekranı açılıyor"
                            options
                        }
                        "{/menu/ezber}" -> {
                            if(fragment.requireActivity().packageName!="com.draverio.ezanvaktilite)"){
                                val options = ReminderConfig()
                                options.firstIndex = 54
                                options.typeClass = EzberActivity::class.java
                                options.secondIndex = -1
                                reply = "Ezber ekranı açılıyor"
                                options
                            }
                            else{
                                return "This release does not contain this feature"
                            }
                        }
                        "{/menu/hicrimiladi}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 24
                            options.secondIndex = 41
                            reply = "Hicri/Miladi çevirme ekranı açılıyor"
                            options
                        }
                        "{/menu/tema}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 11
                            // A secondIndex of -2 appears only in this entry; every other entry
                            // uses -1 or a positive number.
                            options.secondIndex = -2
                            reply = "Tema seçim ekranı açılıyor"
                            options
                        }
                        "{/menu/reklam}" -> {
                            fragment.context
                            // Returns before the message post, so no screen opens for this
                            // command.
                            return "You have already adfree version"
                        }
                        "{/menu/sehirekle}" -> {
                            val options = ReminderConfig()
                            options.firstIndex = 56
                            options.secondIndex = 56
                            reply = "Şehir ekleme ekranı açılıyor"
                            options
                        }
                        "{/menu/vaktindekil}" -> {
                            val options = ReminderConfig()
                            // This builds the same firstIndex 30 and secondIndex -1 as
                            // "{/menu/kutuphane}", so both commands post an identical config and
                            // differ only in the reply text.
                            options.firstIndex = 30
                            options.secondIndex = -1
                            reply = "Vaktinde kıl özelliği çağrılıyor"
                            options
                        }
                        else -> null
                    }

                    // This message is posted even when no case matched and options is null; reply
                    // then stays "Unknown action". The early returns in the cases above skip this
                    // post entirely.
                    val msg = Message().apply {
                        what = 2
                        obj = options
                    }
                    fragment.messageHandler.sendMessageDelayed(msg, if(repeatCount > 1) 10L else 1000L)
                    if(repeatCount > 1) reply = ""
                }
            }
            else if(command.startsWith("{/ayar")){
                // These application-wide preferences hold the prayer-time and general switches
                // below; only the amel defteri cases use a different file.
                val sharedPref = (fragment.requireActivity().applicationContext as EzanVaktiApplication).prefs

                when(command){
                    "{/ayar/hesabim/bilgilendirme/bildirim/ac}" -> {
                        val session = UserSession(fragment.requireActivity())
                        // The task runs on a new thread and the reply is returned at once, so it
                        // reports that the change started, not that it succeeded. Each of the four
                        // account switches requires a logged-in session.
                        if(session.isLoggedIn){
                            val sptask = ServiceFlagOnTask(session)
                            Thread(sptask).start()
                            reply = "Bildirim ayarlarınıza push bildirim seçeneği ekleniyor"
                        }
                        else{
                            // This early return bypasses the repeat handling at the end of the
                            // settings branch.
                            return "Not logged in yet"
                        }
                    }
                    "{/ayar/hesabim/bilgilendirme/bildirim/kapat}" -> {
                        val session = UserSession(fragment.requireActivity())
                        if(session.isLoggedIn){
                            val sptask = ServiceFlagOffTask(session)
                            Thread(sptask).start()
                            reply = "Bildirim ayarlarınıza push bildirim seçeneği kapatılıyor"
                        }
                        else{
                            return "Not logged in yet"
                        }
                    }
                    "{/ayar/hesabim/bilgilendirme/email/kapat}" -> {
                        val session = UserSession(fragment.requireActivity())
                        if(session.isLoggedIn){
                            val sptask = ServiceDisableTask(session)
                            Thread(sptask).start()
                            reply = "Bildirim ayarlarınıza email bildirim seçeneği kapatılıyor"
                        }
                        else{
                            return "Not logged in yet"
                        }
                    }
                    "{/ayar/hesabim/bilgilendirme/email/ac}" -> {
                        val session = UserSession(fragment.requireActivity())
                        if(session.isLoggedIn){
                            val sptask = ServiceEnableTask(session)
                            Thread(sptask).start()
                            reply = "Bildirim ayarlarınıza email bildirim seçeneği ekleniyor"
                        }
                        else{
                            return "Not logged in yet"
                        }
                    }
                    "{/ayar/ameldefteri/uyari/ac}" -> {
                        // This local shadows the application-wide prefs. The two amel defteri
                        // switches write the "uyari" flag into the separate private "AMELDEFTERI"
                        // file, not into the application preferences. apply() saves in the
                        // background and reports no failure.
                        val sharedPref = fragment.requireActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE)
                        sharedPref.edit().putBoolean("uyari", true).apply()
                        reply = "Amel defteri uyarısı açıldı"
                    }
                    "{/ayar/ameldefteri/uyari/kapat}" -> {
                        val sharedPref = fragment.requireActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE)
                        sharedPref.edit().putBoolean("uyari", false).apply()
                        reply = "Amel defteri uyarısı kapatıldı"
                    }
                    "{/ayar/vakitoncesi/imsak/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "imsakuyarionoff", true)
                        reply = "İmsak vaktinden önceki uyarı açıldı"
                    }
                    "{/ayar/vakitoncesi/imsak/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "imsakuyarionoff", false)
                        reply = "İmsak vaktinden önceki uyarı kapatıldı"
                    }
                    "{/ayar/vakitoncesi/gunes/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "gunesuyarionoff", true)
                        reply = "Güneş vaktinden önceki uyarı açıldı"
                    }
                    "{/ayar/vakitoncesi/gunes/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "gunesuyarionoff", false)
                        reply = "Güneş vaktinden önceki uyarı kapatıldı"
                    }
                    "{/ayar/vakitoncesi/ogle/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ogleuyarionoff", true)
                        reply = "Öğle vaktinden önceki uyarı açıldı"
                    }
                    "{/ayar/vakitoncesi/ogle/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ogleuyarionoff", false)
                        reply = "Öğle vaktinden önceki uyarı kapatıldı"
                    }
                    "{/ayar/vakitoncesi/ikindi/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ikindiuyarionoff", true)
                        reply = "İkindi vaktinden önceki uyarı açıldı"
                    }
                    "{/ayar/vakitoncesi/ikindi/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ikindiuyarionoff", false)
                        reply = "İkindi vaktinden önceki uyarı kapatıldı"
                    }
                    "{/ayar/vakitoncesi/aksam/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "aksamuyarionoff", true)
                        reply = "Akşam vaktinden önceki uyarı açıldı"
                    }
                    "{/ayar/vakitoncesi/aksam/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "aksamuyarionoff", false)
                        reply = "Akşam vaktinden önceki uyarı kapatıldı"
                    }
                    "{/ayar/vakitoncesi/yatsi/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "yatsiuyarionoff", true)
                        reply = "Yatsı vaktinden önceki uyarı açıldı"
                    }
                    "{/ayar/vakitoncesi/yatsi/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "yatsiuyarionoff", false)
                        reply = "Yatsı vaktinden önceki uyarı kapatıldı"
                    }
                    "{/ayar/vakit/imsak/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "sabahezanonoff", true)
                        reply = "Sabah ezanı uyarısı açıldı"
                    }
                    "{/ayar/vakit/imsak/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "sabahezanonoff", false)
                        reply = "Sabah ezanı uyarısı kapatıldı"
                    }
                    "{/ayar/vakit/ogle/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ogleezanonoff", true)
                        reply = "Öğle ezanı uyarısı açıldı"
                    }
                    "{/ayar/vakit/ogle/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ogleezanonoff", false)
                        reply = "Öğle ezanı uyarısı kapatıldı"
                    }
                    "{/ayar/vakit/ikindi/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ikindiezanonoff", true)
                        reply = "İkindi ezanı uyarısı açıldı"
                    }
                    "{/ayar/vakit/ikindi/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "ikindiezanonoff", false)
                        reply = "İkindi ezanı uyarısı kapatıldı"
                    }
                    "{/ayar/vakit/aksam/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "aksamezanonoff", true)
                        reply = "Akşam ezanı uyarısı açıldı"
                    }
                    "{/ayar/vakit/aksam/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "aksamezanonoff", false)
                        reply = "Akşam ezanı uyarısı kapatıldı"
                    }
                    "{/ayar/vakit/yatsi/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "yatsiezanonoff", true)
                        reply = "Yatsı ezanı uyarısı açıldı"
                    }
                    "{/ayar/vakit/yatsi/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "yatsiezanonoff", false)
                        reply = "Yatsı ezanı uyarısı kapatıldı"
                    }
                    "{/ayar/kisisel/iftarsayaci/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "iftarsayaci", true)
                        reply = "İftar sayacı ayarı açıldı"
                    }
                    "{/ayar/kisisel/iftarsayaci/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "iftarsayaci", false)
                        reply = "İftar sayacı ayarı kapatıldı"
                    }
                    "{/ayar/gecemodu/ac}" -> {
                        // darkmode holds 1 for on, 2 for off and 0 for automatic. The value is
                        // written before applyTheme runs.
                        TimeUtil.setIntPref(sharedPref, "darkmode", 1)
                        fragment.themeManager.applyTheme()
                        reply = "Karanlık/Gece modu aktif edildi"
                    }
                    "{/ayar/gecemodu/kapat}" -> {
                        TimeUtil.setIntPref(sharedPref, "darkmode", 2)
                        fragment.themeManager.applyTheme()
                        reply = "Karanlık/Gece modu kapatıldı"
                    }
                    "{/ayar/gecemodu/otomatik}" -> {
                        TimeUtil.setIntPref(sharedPref, "darkmode", 0)
                        fragment.themeManager.applyTheme()
                        reply = "Karanlık/Gece otomatik olarak ayarlandı"
                    }
                    "{/ayar/vakitsessiz/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "vakitsessiz", true)
                        reply = "Ezan vaktinde sessize alma ayarı açıldı"
                    }
                    "{/ayar/vakitsessiz/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "vakitsessiz", false)
                        reply = "Ezan vaktinde sessize alma ayarı kapatıldı"
                    }
                    "{/ayar/cumasessiz/ac}" -> {
                        // The stored key is "cumatakip" although the command path says cumasessiz.
                        // Likewise, kazatakibi writes "kazatakip".
                        StringHelper.putBooleanApply(sharedPref, "cumatakip", true)
                        reply = "Cuma namazı vaktinde sessize alma ayarı açıldı"
                    }
                    "{/ayar/cumasessiz/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "cumatakip", false)
                        reply = "Cuma namazı vaktinde sessize alma ayarı kapatıldı"
                    }
                    "{/ayar/kazatakibi/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "kazatakip", true)
                        reply = "Otomatik kaza takibi ayarı açıldı"
                    }
                    "{/ayar/kazatakibi/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "kazatakip", false)
                        reply = "Otomatik kaza takibi ayarı kapatıldı"
                    }
                    "{/ayar/sabahimsakvaktinde/ac}" -> {
                        StringHelper.putBooleanApply(sharedPref, "isimsakvaktinde", true)
                        reply = "Sabah ezanını imsak vaktinte uyarma ayarı yapıldı. Not: Türkiye'de sabah ezanları sadece ramazan ayında imsak vaktinde okunur. Diğer zamanlarda Güneş doğmadan bir saat önce okunur. Bu ayarı açtığınız için uyarı verildiğinde ramazan haricinde henüz sabah namazı saati gelmemiş olacaktır."
                    }
                    "{/ayar/sabahimsakvaktinde/kapat}" -> {
                        StringHelper.putBooleanApply(sharedPref, "isimsakvaktinde", false)
                        reply = "Sabah ezanını imsak vaktinte uyarma ayarı kapatıl. Not: Ramazan ayında bir yanlışlığa mahal vermemek adına sabah ezanı imsak vakinde okunacaktır."
                    }
                }

                // This runs for every settings command, matched or not, so a repeated command
                // always answers with the wait text while its preference is written again. The
                // "Not logged in yet" returns above leave before this line, so their text is never
                // replaced.
                if(repeatCount > 1) reply = fragment.getString(R.string.assistant_repeat_wait)
            }
            else if(command.startsWith("{/bilgi")){
                reply = getReligiousDayMessage(command, fragment)
            }
            else if(command.startsWith("{/action")) {
                // One session is built for every action command, although only backup and restore
                // check it.
                val session = UserSession(fragment.requireActivity())
                reply = when(command){
                    "{/action/yedekle}" -> {
                        // Backup and restore return the in-progress text right after start().
                        // Unlike menu commands, a repeat does not clear this text.
                        if (session.isLoggedIn) {
                            val task = BackupTask(session, fragment)
                            task.start()
                            fragment.getString(R.string.backup_in_progress)
                        }
                        else{
                            "Not logged in yet"
                        }
                    }
                    "{/action/yedektenyukle}" -> {
                        if (session.isLoggedIn) {
                            val task = RestoreTask(session, fragment)
                            task.start()
                            fragment.getString(R.string.restore_in_progress)
                        }
                        else{
                            "Not logged in yet"
                        }
                    }
                    "{/action/mail}" -> {
                        // what = 3 carries no payload. The delay follows the same rule as the menu
                        // screens: one second on a first request, 10 ms on a repeat.
                        fragment.messageHandler.sendEmptyMessageDelayed(3, if(repeatCount > 1) 10L else 1000L)
                        if(repeatCount > 1) "" else "Geri bildirim ekranı açılıyor"
                    }
                    "{/action/vakitleriyukle}" -> {
                        val app = fragment.requireActivity().applicationContext as EzanVaktiApplication
                        val city = app.prayerTimes
                        // Times are fetched for the city the application currently holds. The
                        // result goes to a CityPickListener for this fragment, and the update text
                        // is returned before the result arrives.
                        PrayerTimes2.fetchTimesAsync(fragment.requireActivity(), city.city, city.cityIndex, CityPickListener(fragment))
                        fragment.getString(R.string.update_in_progress)
                    }
                    else -> "Unknown action"
                }
            }
            else if(command.contains("{/vakit") || command.contains("{/sehir")) {
                reply = replacePrayerPlaceholders(command, fragment)
            }
            // The early returns above bypass this line. All other paths leave here, including the
            // emptied repeat replies.
            return reply
        }

    }
}
